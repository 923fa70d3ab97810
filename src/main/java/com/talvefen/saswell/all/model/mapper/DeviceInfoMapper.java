/*
 * Converts gateway and thermostat data into GatewayInfo, GatewayThermostatInfo, GatewayReciverInfo
 * and ThermostatInfo objects, from two sources. The first is DeviceInfo records, whose receiver
 * and thermostat item lists and comma-separated status are read by buildGatewayInfo and
 * buildThermostatInfo. The second is slash-separated message strings, whose fifth segment carries
 * the status read by parseGatewayInfo, parseThermostatInfo and fillThermostatInfo. Every method is
 * static and keeps no state between calls; each build or parse call returns a new object, while
 * fillThermostatInfo writes into the object it is given. The numeric deviceType, and for gateway
 * children a per-item type code, decides which status positions are read and which itemType
 * constant each child gets. Status strings are read by position, so each layout must carry every
 * field its branch reads.
 */
package com.talvefen.saswell.all.model.mapper;

import model.DeviceInfo;
import bean.ReceiverItem;
import bean.ThermostatItem;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import java.util.ArrayList;
import java.util.List;

import util.DeviceStorage;
import util.ResourceUtil;
import util.StringUtils;

import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_THERMOSTAT;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY_VENTILATOR;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY_HEATPUMP;
import static com.talvefen.saswell.all.model.domain.DeviceInfo.DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT;

/**
 * Holds only static methods and no fields, so nothing needs to be created or shared to call them.
 */
public class DeviceInfoMapper {

    /**
     * Builds a GatewayInfo from a stored record. Top-level fields are copied; then, only when the
     * status is non-empty, one receiver entry is made per receiver item and one child entry per
     * thermostat item, and the counters gathered along the way decide allOff and away. An offline
     * gateway gets children with their live flags forced off, while an online one takes them from
     * the status and the items. Items routed to the ventilator, heat pump or mix thermostat paths
     * are added without being counted.
     */
    public static GatewayInfo buildGatewayInfo(DeviceInfo data) {
        GatewayInfo gatewayInfo = new GatewayInfo();
        gatewayInfo.companyId = data.companyId;
        gatewayInfo.deviceId = data.deviceId;
        gatewayInfo.deviceTitle = data.title;
        gatewayInfo.deviceType = data.deviceType;
        // Only the value 1 means online; 0 or any other number gives an offline gateway.
        gatewayInfo.online = (data.online == 1);
        gatewayInfo.status = data.status;
        gatewayInfo.itemType = DEVICE_TYPE_GATEWAY;

        // When isEmpty reports the status as empty, no child list is built here and allOff and
        // away keep the values a new GatewayInfo starts with.
        if (!StringUtils.isEmpty(gatewayInfo.status)) {
            // Only the first comma-separated part is read; for "1-0-1,9-9", statuses becomes ["1",
            // "0", "1"].
            String part = gatewayInfo.status.split(",")[0];
            String[] statuses = part.split("-");
            List<GatewayReciverInfo> gatewayReciverInfos = new ArrayList<>();
            // reciverOn counts receivers that are online, and reciverOff counts those of them
            // whose power is off; the thermostat loop below also adds to reciverOff.
            int reciverOn = 0;
            int reciverOff = 0;
            // get gatewayReciverInfos
            if (!gatewayInfo.online) {
                // Offline: one entry is made per receiver item with every flag false, and nothing
                // from the item itself is read. The list is assigned only when there is at least
                // one receiver.
                if (data.receivers != null && data.receivers.size() > 0) {
                    for (ReceiverItem receiverItem : data.receivers) {
                        GatewayReciverInfo gatewayReciverInfo = new GatewayReciverInfo();
                        gatewayReciverInfo.companyId = gatewayInfo.companyId;
                        gatewayReciverInfo.deviceId = gatewayInfo.deviceId;
                        gatewayReciverInfo.deviceType = gatewayInfo.deviceType;
                        gatewayReciverInfo.reciverOnline = false;
                        gatewayReciverInfo.reciverOutput = false;
                        gatewayReciverInfo.reciverPower = false;
                        gatewayReciverInfo.itemType = DEVICE_TYPE_GATEWAY_RECIVER;
                        // With reciverOnline just set to false the counters stay at zero, so
                        // receivers of an offline gateway never take part in the allOff test.
                        if (gatewayReciverInfo.reciverOnline) {
                            reciverOn++;
                            if (!gatewayReciverInfo.reciverPower) {
                                reciverOff++;
                            }
                        }
                        gatewayReciverInfos.add(gatewayReciverInfo);
                    }
                    gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;
                }
            } else {
                // Online: only a first status part of fewer than seven dash fields feeds the
                // receivers; with seven or more, gatewayReciverInfos is not assigned here at all.
                if (statuses.length < 7) {
                    if (data.receivers != null && data.receivers.size() > 0) {
                        for (ReceiverItem receiverItem : data.receivers) {
                            GatewayReciverInfo gatewayReciverInfo = new GatewayReciverInfo();
                            gatewayReciverInfo.companyId = gatewayInfo.companyId;
                            gatewayReciverInfo.deviceId = gatewayInfo.deviceId;
                            gatewayReciverInfo.deviceType = gatewayInfo.deviceType;
                            // For deviceType 3 the entry's online flag mirrors the receiver
                            // item's.
                            if (gatewayReciverInfo.deviceType == 3) {
                                if (gatewayInfo.online) {
                                    gatewayReciverInfo.online = receiverItem.online;
                                } else {
                                    receiverItem.online = false;
                                }
                            }
                            // Every receiver gets the same three flags from the first status part,
                            // so that part needs at least three fields whenever a receiver exists.
                            // With "1-0-0", each receiver is online with output and power off,
                            // adding one to both reciverOn and reciverOff.
                            gatewayReciverInfo.reciverOnline = statuses[0].equals("1");
                            gatewayReciverInfo.reciverOutput = statuses[1].equals("1");
                            gatewayReciverInfo.reciverPower = statuses[2].equals("1");
                            gatewayReciverInfo.itemType = DEVICE_TYPE_GATEWAY_RECIVER;
                            if (gatewayReciverInfo.reciverOnline) {
                                reciverOn++;
                                if (!gatewayReciverInfo.reciverPower) {
                                    reciverOff++;
                                }
                            }
                            gatewayReciverInfos.add(gatewayReciverInfo);
                        }
                    }
                    // Assigned here even when the list is empty, unlike in the offline branch.
                    gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;
                }
            }
            // get gatewayThermostatInfos
            List<GatewayThermostatInfo> gatewayThermostatInfos = new ArrayList<>();
            int thermostatSize = 0;
            int thermostatOn = 0;
            int thermostatOff = 0;
            // For an offline gateway every thermostat is built offline, with power and away false,
            // and no counter is touched. So allOff and away come out false.
            if (!gatewayInfo.online) {
                if (data.thermostats != null && data.thermostats.size() > 0) {
                    // thermostatSize counts every item, including those later classed as
                    // ventilator, heat pump or mix thermostat, and the away test compares against
                    // it.
                    thermostatSize = data.thermostats.size();
                    for (ThermostatItem thermostatItem : data.thermostats) {
                        GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();
                        gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                        gatewayThermostatInfo.deviceId = gatewayInfo.deviceId;
                        gatewayThermostatInfo.deviceType = gatewayInfo.deviceType;
                        gatewayThermostatInfo.online = false;
                        gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                        gatewayThermostatInfo.power = false;
                        gatewayThermostatInfo.away = false;
                        // "2" stays only on items that reach the shared tail; the ventilator, heat
                        // pump and mix paths overwrite it with the item's own type.
                        gatewayThermostatInfo.thermostatType = "2";
                        // deviceType 6: a type "1" item is finished as a ventilator and skips the
                        // tail, while any other type copies three fields and goes on to the tail.
                        // type is compared with equals, so it must not be null for deviceType 6 or
                        // 7.
                        if (gatewayInfo.deviceType == 6) {
                            if(thermostatItem.type.equals("1")){
                                gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                                gatewayThermostatInfo.coValue = thermostatItem.coValue;
                                gatewayThermostatInfo.pmValue = thermostatItem.pmValue;
                                gatewayThermostatInfo.vocValue = thermostatItem.vocValue;

                                gatewayThermostatInfo.lockStatus = "1".equals(thermostatItem.lockStatus);
                                gatewayThermostatInfo.curHumidifier = thermostatItem.curHumidifier;
                                gatewayThermostatInfo.setDehumidifer = thermostatItem.setDehumidifier;
                                gatewayThermostatInfo.setHumidifier = thermostatItem.setHumidifier;
                                gatewayThermostatInfo.humidifierStatus = thermostatItem.humidifierStatus;
                                gatewayThermostatInfo.systemMode = thermostatItem.mode;
                                gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                                gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
                                gatewayThermostatInfo.thermostatType = thermostatItem.type;

                                gatewayThermostatInfos.add(gatewayThermostatInfo);

                                continue;
                            }else {
                                gatewayThermostatInfo.lockStatus = "1".equals(thermostatItem.lockStatus);
                                gatewayThermostatInfo.systemMode = thermostatItem.mode;
                                gatewayThermostatInfo.humidifierStatus = thermostatItem.humidifierStatus;
                            }
                        } else if (gatewayInfo.deviceType == 7) {
                            gatewayThermostatInfo.thermostatTitle = thermostatItem.title;
                            if(thermostatItem.type.equals("1")) {
                                gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                                gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                gatewayThermostatInfo.fanMode = thermostatItem.fanMode;
                                gatewayThermostatInfo.runMode = thermostatItem.mode;
                                gatewayThermostatInfo.coValue = thermostatItem.coValue;
                                gatewayThermostatInfo.vocValue = thermostatItem.vocValue;
                                gatewayThermostatInfo.pmValue = thermostatItem.pmValue;
                                gatewayThermostatInfo.isWarn = "1".equals(thermostatItem.warn);
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
                                // The gateway's systemMode takes the ventilator's mode, so with
                                // several such items the last one read wins.
                                gatewayInfo.systemMode = gatewayThermostatInfo.runMode;

                                gatewayThermostatInfos.add(gatewayThermostatInfo);

                                continue;
                            } else if (thermostatItem.type.equals("2")) {
                                gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                                gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                gatewayThermostatInfo.curHumidifier = thermostatItem.curHumidifier;
                                gatewayThermostatInfo.runMode = thermostatItem.mode;
                                gatewayThermostatInfo.roomType = thermostatItem.roomType;
                                gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                                gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                                gatewayThermostatInfo.minTemperature = thermostatItem.minTemperature;
                                gatewayThermostatInfo.maxTemperature = thermostatItem.maxTemperature;
                                // The tail below writes the temperatures, title and itemType again
                                // from the same item, so this type "2" entry ends as a gateway
                                // thermostat.
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
                            }else {
                                if(thermostatItem.type.equals("3")){
                                    gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                                    gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                    gatewayThermostatInfo.runMode = thermostatItem.mode;
                                    gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_HEATPUMP;
                                } else {
                                    gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                                    gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                    gatewayThermostatInfo.runMode = thermostatItem.mode;
                                    gatewayThermostatInfo.waterPumpStatus = "1".equals(thermostatItem.waterPumpStatus);
                                    gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                                    gatewayThermostatInfo.valveStatus = "1".equals(thermostatItem.valveStatus);
                                    gatewayThermostatInfo.outputStatus = "1".equals(thermostatItem.outputStatus);
                                    gatewayThermostatInfo.outWaterTemp = thermostatItem.outWaterTemp;
                                    gatewayThermostatInfo.inWaterTemp = thermostatItem.inWaterTemp;
                                    gatewayThermostatInfo.valveValue = thermostatItem.valveValue;
                                    gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT;
                                }
                                gatewayThermostatInfos.add(gatewayThermostatInfo);

                                continue;
                            }

                        }
                        // Shared tail, reached by items of deviceTypes other than 6 and 7, by
                        // non-ventilators under 6 and by type "2" under 7.
                        gatewayThermostatInfo.unit = thermostatItem.unit;
                        gatewayThermostatInfo.lowPowerWarning = thermostatItem.lowPowerWarning;
                        gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
                        gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                        gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                        gatewayThermostatInfo.thermostatTitle = thermostatItem.title;
                        // Range and partNum are copied only for deviceTypes 4 and 5.
                        if (gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                            gatewayThermostatInfo.minTemperature = thermostatItem.minTemperature;
                            gatewayThermostatInfo.maxTemperature = thermostatItem.maxTemperature;
                            gatewayThermostatInfo.partNum = thermostatItem.partNum;
                        }
                        gatewayThermostatInfos.add(gatewayThermostatInfo);
                    }
                }
                // Assigned even when there are no thermostat items, so the gateway gets an empty
                // list.
                gatewayInfo.gatewayThermostatInfos = gatewayThermostatInfos;
            } else {
                if (data.thermostats != null && data.thermostats.size() > 0) {
                    // Same count as in the offline branch; here the away test can pass when every
                    // item is away.
                    thermostatSize = data.thermostats.size();
                    for (ThermostatItem thermostatItem : data.thermostats) {
                        GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();
                        gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                        gatewayThermostatInfo.deviceId = gatewayInfo.deviceId;
                        gatewayThermostatInfo.deviceType = gatewayInfo.deviceType;

                        gatewayThermostatInfo.thermostatId = thermostatItem.thermostatId;
                        gatewayThermostatInfo.thermostatType = "2";


                        // deviceType 6 online: ventilators are marked online and skip the tail.
                        // Other types are marked online, copy power and mode, and pass their mode
                        // to the gateway's systemMode before reaching the tail.
                        if (gatewayInfo.deviceType == 6) {
                            if(thermostatItem.type.equals("1")){
                                gatewayThermostatInfo.coValue = thermostatItem.coValue;
                                gatewayThermostatInfo.pmValue = thermostatItem.pmValue;
                                gatewayThermostatInfo.vocValue = thermostatItem.vocValue;
                                gatewayThermostatInfo.power = thermostatItem.power;
                                gatewayThermostatInfo.lockStatus = "1".equals(thermostatItem.lockStatus);
                                gatewayThermostatInfo.curHumidifier = thermostatItem.curHumidifier;
                                gatewayThermostatInfo.setDehumidifer = thermostatItem.setDehumidifier;
                                gatewayThermostatInfo.setHumidifier = thermostatItem.setHumidifier;
                                gatewayThermostatInfo.humidifierStatus = thermostatItem.humidifierStatus;
                                gatewayThermostatInfo.systemMode = thermostatItem.mode;
                                gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                                gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
                                gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                gatewayThermostatInfo.online = true;
                                gatewayThermostatInfo.isWarn = "1".equals(thermostatItem.warn);

                                gatewayThermostatInfos.add(gatewayThermostatInfo);

                                continue;
                            }else {
                                gatewayThermostatInfo.lockStatus = "1".equals(thermostatItem.lockStatus);
                                gatewayThermostatInfo.systemMode = thermostatItem.mode;
                                gatewayThermostatInfo.humidifierStatus = thermostatItem.humidifierStatus;
                                gatewayThermostatInfo.online = true;
                                gatewayThermostatInfo.power = thermostatItem.power;
                                gatewayThermostatInfo.runMode = thermostatItem.mode;
                                gatewayInfo.systemMode = thermostatItem.mode;
                            }
                        } else if (gatewayThermostatInfo.deviceType == 7) {
                            // deviceType 7 online: only a ventilator takes its online flag from
                            // the item, while type "2", heat pump and mix entries are set online.
                            // Ventilator, heat pump and mix entries skip the tail and its
                            // counters.
                            gatewayThermostatInfo.thermostatTitle = thermostatItem.title;
                            if(thermostatItem.type.equals("1")) {
                                gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                gatewayThermostatInfo.power = thermostatItem.power;
                                gatewayThermostatInfo.fanMode = thermostatItem.fanMode;
                                gatewayThermostatInfo.runMode = thermostatItem.mode;
                                gatewayThermostatInfo.coValue = thermostatItem.coValue;
                                gatewayThermostatInfo.vocValue = thermostatItem.vocValue;
                                gatewayThermostatInfo.pmValue = thermostatItem.pmValue;
                                gatewayThermostatInfo.isWarn = "1".equals(thermostatItem.warn);
                                gatewayThermostatInfo.online = thermostatItem.online;

                                gatewayThermostatInfo.away = thermostatItem.away;
                                gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
                                gatewayThermostatInfos.add(gatewayThermostatInfo);
                                continue;
                            } else if (thermostatItem.type.equals("2")) {
                                gatewayThermostatInfo.power = thermostatItem.power;
                                gatewayThermostatInfo.curHumidifier = thermostatItem.curHumidifier;
                                gatewayThermostatInfo.systemMode = thermostatItem.mode;
                                gatewayThermostatInfo.roomType = thermostatItem.roomType;
                                gatewayThermostatInfo.minTemperature = thermostatItem.minTemperature;
                                gatewayThermostatInfo.maxTemperature = thermostatItem.maxTemperature;
                                gatewayThermostatInfo.runMode = thermostatItem.mode;
                                gatewayThermostatInfo.online = true;
                                // Each type "2" item overwrites the gateway's systemMode as well.
                                gatewayInfo.systemMode = thermostatItem.mode;
                            } else {
                                if(thermostatItem.type.equals("3")){
                                    gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                    gatewayThermostatInfo.runMode = thermostatItem.mode;
                                    gatewayThermostatInfo.online = true;
                                    gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_HEATPUMP;
                                    gatewayThermostatInfos.add(gatewayThermostatInfo);
                                    continue;
                                } else {
                                    gatewayThermostatInfo.thermostatType = thermostatItem.type;
                                    gatewayThermostatInfo.power = thermostatItem.power;
                                    gatewayThermostatInfo.runMode = thermostatItem.mode;
                                    gatewayThermostatInfo.waterPumpStatus = "1".equals(thermostatItem.waterPumpStatus);
                                    gatewayThermostatInfo.outputStatus = "1".equals(thermostatItem.outputStatus);
                                    gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                                    gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                                    gatewayThermostatInfo.outWaterTemp = thermostatItem.outWaterTemp;
                                    gatewayThermostatInfo.inWaterTemp = thermostatItem.inWaterTemp;
                                    gatewayThermostatInfo.valveValue = thermostatItem.valveValue;
                                    gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT;
                                    gatewayThermostatInfo.online = true;
                                    gatewayThermostatInfos.add(gatewayThermostatInfo);
                                    continue;
                                }
                            }
                        }

                        // The online flag depends on deviceType: 1 to 5 copy it from the item, and
                        // any other type takes the gateway's, which is true in this branch.
                        if (gatewayThermostatInfo.deviceType == 3 || gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                            if (!gatewayInfo.online) {
                                gatewayThermostatInfo.online = false;
                            } else {
                                gatewayThermostatInfo.online = thermostatItem.online;

                            }
                        } else if (gatewayThermostatInfo.deviceType == 2 || gatewayThermostatInfo.deviceType == 1) {
                            gatewayThermostatInfo.online = thermostatItem.online;
                        } else {
                            gatewayThermostatInfo.online = gatewayInfo.online;
                        }


                        // Power is copied for deviceTypes 2 to 5. deviceType 1 is forced on, so
                        // its thermostats never count as off. Other types keep what their branch
                        // set.
                        if (gatewayThermostatInfo.deviceType == 2 || gatewayThermostatInfo.deviceType == 3 || gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                            gatewayThermostatInfo.power = thermostatItem.power;
                        } else if (gatewayThermostatInfo.deviceType == 1) {
                            gatewayThermostatInfo.power = true;
                        }


                        gatewayThermostatInfo.unit = thermostatItem.unit;
                        gatewayThermostatInfo.lowPowerWarning = thermostatItem.lowPowerWarning;
                        gatewayThermostatInfo.away = thermostatItem.away;
                        gatewayThermostatInfo.targetTemperature = thermostatItem.targetTemperature;
                        gatewayThermostatInfo.currentTemperature = thermostatItem.currentTemperature;
                        gatewayThermostatInfo.thermostatTitle = thermostatItem.title;

                        // deviceType 3 has no range copied and a fixed partNum of "4".
                        if (gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                            gatewayThermostatInfo.minTemperature = thermostatItem.minTemperature;
                            gatewayThermostatInfo.maxTemperature = thermostatItem.maxTemperature;
                            gatewayThermostatInfo.partNum = thermostatItem.partNum;
                        } else if (gatewayThermostatInfo.deviceType == 3){
                            gatewayThermostatInfo.partNum = "4";
                        }
                        gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;

                        // Only items that reach this tail are counted. An online thermostat whose
                        // power is off adds to reciverOff, the same counter as receivers, which is
                        // why the allOff test compares reciverOff with online receivers plus
                        // online thermostats.
                        if (gatewayThermostatInfo.online) {
                            thermostatOn++;
                            if (!gatewayThermostatInfo.power) {
                                reciverOff++;
                            }
                        }
                        if (gatewayThermostatInfo.away) {
                            thermostatOff++;
                        }
                        gatewayThermostatInfos.add(gatewayThermostatInfo);
                    }
                }
                gatewayInfo.gatewayThermostatInfos = gatewayThermostatInfos;
            }
            // set allOff and away: allOff when every online receiver and thermostat is off
            if (reciverOff != 0 && reciverOff == (reciverOn + thermostatOn)) {
                gatewayInfo.allOff = true;
            } else {
                gatewayInfo.allOff = false;
            }
            // away is decided only for deviceTypes 3 to 5 and is otherwise left as it was.
            // Example: 3 items, all away, give thermostatOff 3 equal to thermostatSize 3, so away
            // is true; with no items away is false.
            if (data.deviceType == 3 || data.deviceType == 4 || data.deviceType == 5) {
                if (thermostatOff != thermostatSize || thermostatSize == 0) {
                    gatewayInfo.away = false;
                } else {
                    gatewayInfo.away = true;
                }
            }
        }

        return gatewayInfo;
    }

    /**
     * Builds a GatewayInfo from a slash-separated message. Each comma group of the status becomes
     * a thermostat-like child or a receiver, depending on its dash-field count and deviceType.
     * Thermostats that reach the shared tail feed the off and away counters behind allOff and
     * away. The gateway itself is always reported online.
     */
    public static GatewayInfo parseGatewayInfo(String msg, int deviceType) {

        GatewayInfo gatewayInfo = new GatewayInfo();
        // The message needs at least five slash segments: index 1 is the id, 2 the type code and 4
        // the status, while segments 0 and 3 are not read. For "a/G1/S7F/b/1-0-0", the id is "G1"
        // and the type is "S7F".
        String[] msgArray = msg.split("/");
        String id = msgArray[1];
        String type = msgArray[2];
        String status = msgArray[4];

        gatewayInfo.deviceId = id;
        // The company id is fixed at 1015. The title is the stored "DirectSSID" value, or the
        // empty string when none is stored, which needs the context from ResourceUtil.
        gatewayInfo.companyId = 1015;
        gatewayInfo.deviceType = deviceType;
        gatewayInfo.deviceTitle = DeviceStorage.getString(ResourceUtil.getContext(), "DirectSSID", "");
        gatewayInfo.online = true;
        gatewayInfo.itemType = DEVICE_TYPE_GATEWAY;

        List<GatewayThermostatInfo> gatewayThermostatInfos = new ArrayList<>();
        List<GatewayReciverInfo> gatewayReciverInfos = new ArrayList<>();

        // Only type "S7F" or "S4F" with a status other than "0" is parsed; otherwise both lists
        // are empty and allOff and away keep their starting values.
        if ((type.equals("S7F") || type.equals("S4F")) && !status.equals("0")) {
            String[] statusItems = status.split(",");
            // onlineTotal counts every group, receivers and ventilators included, though only
            // thermostats reaching the tail add to the counters compared with it.
            int onlineTotal = statusItems.length;
            int offBothSum = 0;
            int awaySum = 0;
            for (int i = 0; i < statusItems.length; i++) {
                String[] itemStatus = statusItems[i].split("-");
                // Groups with more than 7 fields become thermostats; with deviceType 7, every
                // group of more than the receiver's 3 fields (its heat pump has 4).
                if (itemStatus.length > 7 || deviceType == 7 && itemStatus.length > 3) {
                    GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();
                    gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                    gatewayThermostatInfo.deviceId = id;
                    gatewayThermostatInfo.deviceType = deviceType;

                    gatewayThermostatInfo.thermostatId = itemStatus[0];
                    // deviceTypes 3 to 5 also read a low power warning from field 3, and 1 to 5
                    // read online from field 1. Any other type starts online, since the gateway is
                    // online.
                    if (deviceType == 3 || deviceType == 4 || deviceType == 5) {
                        gatewayThermostatInfo.lowPowerWarning = itemStatus[3];
                        gatewayThermostatInfo.online = itemStatus[1].equals("1");
                    } else if (deviceType == 2 || deviceType == 1) {
                        gatewayThermostatInfo.online = itemStatus[1].equals("1");
                    } else {
                        gatewayThermostatInfo.online = gatewayInfo.online;
                    }

                    if (deviceType == 6) {
                        // deviceType 6: a field 1 of "1" marks a ventilator with fields 0 to 10,
                        // so the group needs at least 11 fields, and 18 under S7F for the room
                        // flags. The ventilator is added after its rooms and skips the counters.
                        if (itemStatus[1].equals("1")) {
                            gatewayThermostatInfo.thermostatId = itemStatus[0];
                            gatewayThermostatInfo.thermostatType = itemStatus[1];
                            gatewayThermostatInfo.power = itemStatus[2].equals("1");
                            gatewayThermostatInfo.lockStatus = itemStatus[3].equals("1");
                            gatewayThermostatInfo.runMode = itemStatus[4];
                            gatewayThermostatInfo.coValue = itemStatus[5];
                            gatewayThermostatInfo.vocValue = itemStatus[6];
                            gatewayThermostatInfo.pmValue = itemStatus[7];
                            gatewayThermostatInfo.isWarn = itemStatus[8].equals("1");
                            gatewayThermostatInfo.online = itemStatus[9].equals("1");
                            gatewayThermostatInfo.humidifierStatus = itemStatus[10];
                            gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;

                            // S7F: fields 11..17 flag the sub rooms 20..26
                            if(type.equals("S7F")){
                                // Example: if only fields 12 and 17 are "1", entries with
                                // thermostatId "21" and "26" are added, copying the group's fields
                                // 1 to 8 and 10, with online true. companyId, deviceId and
                                // deviceType are not set on these entries.
                                for(int j = 20 , k = 0; k < 7;j++,k++){
                                    if(itemStatus[11+k].equals("1")){
                                        GatewayThermostatInfo entity = new GatewayThermostatInfo();
                                        entity.thermostatId = String.valueOf(j);
                                        entity.thermostatType = itemStatus[1];
                                        entity.power = itemStatus[2].equals("1");
                                        entity.lockStatus = itemStatus[3].equals("1");
                                        entity.runMode = itemStatus[4];
                                        entity.coValue = itemStatus[5];
                                        entity.vocValue = itemStatus[6];
                                        entity.pmValue = itemStatus[7];
                                        entity.isWarn = itemStatus[8].equals("1");
                                        entity.online = true;
                                        entity.humidifierStatus = itemStatus[10];
                                        entity.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
                                        gatewayThermostatInfos.add(entity);
                                    }
                                }
                            }
                            gatewayThermostatInfos.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            // Other deviceType 6 groups read fields 0 to 8, so they need nine
                            // fields. They pass their mode to the gateway's systemMode and
                            // continue to the shared tail.
                            gatewayThermostatInfo.thermostatId = itemStatus[0];
                            gatewayThermostatInfo.thermostatType = itemStatus[1];
                            gatewayThermostatInfo.power = itemStatus[2].equals("1");
                            gatewayThermostatInfo.lockStatus = itemStatus[3].equals("1");
                            gatewayThermostatInfo.runMode = itemStatus[4];
                            gatewayThermostatInfo.away = itemStatus[5].equals("1");
                            gatewayThermostatInfo.currentTemperature = itemStatus[6];
                            gatewayThermostatInfo.targetTemperature = itemStatus[7];
                            gatewayThermostatInfo.humidifierStatus = itemStatus[8];

                            gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                            gatewayThermostatInfo.unit = "0";

                            gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
                        }

                    } else if (deviceType != 7) {
                        // deviceTypes other than 6 and 7 read unit from field 2, power from 4,
                        // away from 5, target from 6 and current temperature from 7. Example:
                        // "5-1-0-1-1-0-21-19" gives id "5", online, unit "0", power on, not away,
                        // target "21", current "19" and title "room5".
                        gatewayThermostatInfo.unit = itemStatus[2];
                        gatewayThermostatInfo.power = itemStatus[4].equals("1");
                        gatewayThermostatInfo.away = itemStatus[5].equals("1");
                        gatewayThermostatInfo.targetTemperature = itemStatus[6];
                        gatewayThermostatInfo.currentTemperature = itemStatus[7];

                        gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
                    }else {
                        // deviceType 7 layouts depend on field 1. "1" is a ventilator over fields
                        // 0 to 9, "3" a heat pump over fields 0 to 3, "2" a thermostat over fields
                        // 0 to 10 that goes on to the tail, and any other value a mix thermostat
                        // over fields 0 to 10. All but "2" skip the counters.
                        if(itemStatus[1].equals("1")) {
                            gatewayThermostatInfo.thermostatId = itemStatus[0];
                            gatewayThermostatInfo.thermostatType = itemStatus[1];
                            gatewayThermostatInfo.power = itemStatus[2].equals("1");
                            gatewayThermostatInfo.fanMode = itemStatus[3];

                            gatewayThermostatInfo.runMode = itemStatus[4];
                            gatewayThermostatInfo.coValue = itemStatus[5];
                            gatewayThermostatInfo.vocValue = itemStatus[6];
                            gatewayThermostatInfo.pmValue = itemStatus[7];
                            gatewayThermostatInfo.isWarn = itemStatus[8].equals("1");
                            gatewayThermostatInfo.online = itemStatus[9].equals("1");
                            gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;

                            gatewayThermostatInfos.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            if (itemStatus[1].equals("3")) {
                                gatewayThermostatInfo.thermostatId = itemStatus[0];
                                gatewayThermostatInfo.thermostatType = itemStatus[1];

                                gatewayThermostatInfo.runMode = itemStatus[2];
                                gatewayThermostatInfo.online = itemStatus[3].equals("1");

                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_HEATPUMP;

                                gatewayThermostatInfos.add(gatewayThermostatInfo);
                                continue;
                            } else if (itemStatus[1].equals("2")) {
                                gatewayThermostatInfo.thermostatId = itemStatus[0];
                                gatewayThermostatInfo.thermostatType = itemStatus[1];
                                gatewayThermostatInfo.power = itemStatus[2].equals("1");
                                gatewayThermostatInfo.curHumidifier = itemStatus[3];
                                gatewayThermostatInfo.runMode = itemStatus[4];
                                gatewayThermostatInfo.roomType = itemStatus[5];
                                gatewayThermostatInfo.away = itemStatus[6].equals("1");
                                gatewayThermostatInfo.currentTemperature = itemStatus[7];
                                gatewayThermostatInfo.targetTemperature = itemStatus[8];
                                gatewayThermostatInfo.minTemperature = itemStatus[9];
                                gatewayThermostatInfo.maxTemperature = itemStatus[10];
                                gatewayThermostatInfo.online = true;
                                gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                                gatewayThermostatInfo.unit = "0";
                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
                            } else {
                                gatewayThermostatInfo.thermostatId = itemStatus[0];
                                gatewayThermostatInfo.thermostatType = itemStatus[1];
                                gatewayThermostatInfo.power = itemStatus[2].equals("1");
                                gatewayThermostatInfo.runMode = itemStatus[3];

                                gatewayThermostatInfo.waterPumpStatus = itemStatus[4].equals("1");
                                gatewayThermostatInfo.outputStatus = itemStatus[5].equals("1");
                                gatewayThermostatInfo.currentTemperature = itemStatus[6];
                                gatewayThermostatInfo.targetTemperature = itemStatus[7];
                                gatewayThermostatInfo.outWaterTemp = itemStatus[8];
                                gatewayThermostatInfo.inWaterTemp = itemStatus[9];
                                gatewayThermostatInfo.valveValue = itemStatus[10];

                                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT;
                                gatewayThermostatInfos.add(gatewayThermostatInfo);
                                continue;
                            }
                        }

                    }
                    gatewayThermostatInfo.thermostatTitle = "room" + gatewayThermostatInfo.thermostatId;
                    // deviceType 4 reads partNum from field 10 and its range from fields 8 and 9,
                    // so it needs eleven fields; deviceType 5 reads only the range and needs ten.
                    if (deviceType == 4) {
                        gatewayThermostatInfo.partNum = itemStatus[10];
                    } else if (deviceType == 3 || deviceType == 5) {
                        gatewayThermostatInfo.partNum = "4";
                    }
                    if (deviceType == 5 || deviceType == 4) {
                        gatewayThermostatInfo.minTemperature = itemStatus[8];
                        gatewayThermostatInfo.maxTemperature = itemStatus[9];
                    }

                    // A group counts as off when its power flag is false, and as away when its
                    // away flag is true.
                    if (!gatewayThermostatInfo.power) {
                        offBothSum += 1;
                    }
                    if (gatewayThermostatInfo.away) {
                        awaySum += 1;
                    }


                    gatewayThermostatInfos.add(gatewayThermostatInfo);
                } else {
                    GatewayReciverInfo gatewayReciverInfo = new GatewayReciverInfo();

                    // Receiver groups: a seven-field group is dropped, and a single field builds
                    // an entry that is never added. Groups of two to six fields read three flags,
                    // so they need at least three, and each gets an entry.
                    if (itemStatus.length < 7) {
                        if (itemStatus.length == 1) {
                            gatewayReciverInfo.reciverOnline = false;
                        } else {
                            gatewayReciverInfo.reciverOnline = itemStatus[0].equals("1");
                            gatewayReciverInfo.reciverOutput = itemStatus[1].equals("1");
                            gatewayReciverInfo.reciverPower = itemStatus[2].equals("1");

                            gatewayReciverInfo.companyId = gatewayInfo.companyId;
                            gatewayReciverInfo.deviceId = id;
                            gatewayReciverInfo.deviceType = deviceType;
                            gatewayReciverInfo.itemType = DEVICE_TYPE_GATEWAY_RECIVER;


                            gatewayReciverInfos.add(gatewayReciverInfo);

                        }


                    }

                }


            }

            // Example under S7F with two eight-field deviceType 1 groups whose field 4 is "0":
            // offBothSum 2 equals onlineTotal 2, so allOff is true. Adding a receiver group makes
            // onlineTotal 3 and allOff false. S4F never sets allOff or away.
            if (offBothSum == onlineTotal && onlineTotal != 0 && !type.equals("S4F")) {
                gatewayInfo.allOff = true;
            } else {
                gatewayInfo.allOff = false;
            }

            // The same rule applies to away: every group must be a tail thermostat with its away
            // flag set.
            if (awaySum == onlineTotal && onlineTotal != 0 && !type.equals("S4F")) {
                gatewayInfo.away = true;
            } else {
                gatewayInfo.away = false;
            }


        }

        // Both lists are assigned on every path, empty when nothing was parsed.
        gatewayInfo.gatewayThermostatInfos = gatewayThermostatInfos;
        gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;

        return gatewayInfo;
    }



    /**
     * Updates an existing gateway thermostat entry in place from one message; it returns nothing
     * and makes no new object. Only deviceType 6 changes anything.
     */
    public static void fillThermostatInfo(String msg, int deviceType, GatewayThermostatInfo gatewayThermostatInfo) {
        String[] msgArray = msg.split("/");
        // The whole fifth slash segment is split on dashes with no comma split, so it is read as a
        // single group.
        String[] itemStatus = msgArray[4].split("-");

        if (deviceType == 6) {
            // The ventilator layout needs sixteen fields: 0 to 10 as in parseGatewayInfo, then 12
            // for the current temperature, 13 for curHumidifier, 14 for setHumidifier and 15 for
            // setDehumidifer. Field 11 and the target temperature are not read.
            if (itemStatus[1].equals("1")) {
                gatewayThermostatInfo.thermostatId = itemStatus[0];
                gatewayThermostatInfo.thermostatType = itemStatus[1];
                gatewayThermostatInfo.power = itemStatus[2].equals("1");
                gatewayThermostatInfo.lockStatus = itemStatus[3].equals("1");
                gatewayThermostatInfo.runMode = itemStatus[4];
                gatewayThermostatInfo.coValue = itemStatus[5];
                gatewayThermostatInfo.vocValue = itemStatus[6];
                gatewayThermostatInfo.pmValue = itemStatus[7];
                gatewayThermostatInfo.isWarn = itemStatus[8].equals("1");
                gatewayThermostatInfo.online = itemStatus[9].equals("1");
                gatewayThermostatInfo.humidifierStatus = itemStatus[10];
                gatewayThermostatInfo.currentTemperature = itemStatus[12];
                gatewayThermostatInfo.curHumidifier = itemStatus[13];
                gatewayThermostatInfo.setDehumidifer = itemStatus[15];
                gatewayThermostatInfo.setHumidifier = itemStatus[14];
                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_VENTILATOR;
            } else {
                // Other types need fourteen fields: 0 to 8 as in parseGatewayInfo, the range in 9
                // and 10, and curHumidifier, setDehumidifer and setHumidifier in 11 to 13. unit is
                // fixed at "0".
                gatewayThermostatInfo.thermostatId = itemStatus[0];
                gatewayThermostatInfo.thermostatType = itemStatus[1];
                gatewayThermostatInfo.power = itemStatus[2].equals("1");
                gatewayThermostatInfo.lockStatus = itemStatus[3].equals("1");
                gatewayThermostatInfo.runMode = itemStatus[4];
                gatewayThermostatInfo.away = itemStatus[5].equals("1");
                gatewayThermostatInfo.currentTemperature = itemStatus[6];
                gatewayThermostatInfo.targetTemperature = itemStatus[7];
                gatewayThermostatInfo.humidifierStatus = itemStatus[8];
                gatewayThermostatInfo.minTemperature = itemStatus[9];
                gatewayThermostatInfo.maxTemperature = itemStatus[10];
                gatewayThermostatInfo.curHumidifier = itemStatus[11];
                gatewayThermostatInfo.setDehumidifer = itemStatus[12];
                gatewayThermostatInfo.setHumidifier = itemStatus[13];
                gatewayThermostatInfo.unit = "0";

                gatewayThermostatInfo.itemType = DEVICE_TYPE_GATEWAY_THERMOSTAT;
            }

        }
    }

    /**
     * Builds a ThermostatInfo from a stored record. Only records with companyId 1038 are read. The
     * status is split on commas and read by position; more fields unlock more values, and
     * deviceType chooses the extras.
     */
    public static ThermostatInfo buildThermostatInfo(DeviceInfo data) {
        ThermostatInfo thermostatInfo = new ThermostatInfo();

        // Any other companyId returns a new ThermostatInfo with nothing copied. For 1038 the
        // status must not be null, as it is split at once.
        if (data.companyId == 1038) {
            thermostatInfo.companyId = data.companyId;
            thermostatInfo.deviceId = data.deviceId;
            thermostatInfo.deviceTitle = data.title;
            thermostatInfo.deviceType = data.deviceType;
            thermostatInfo.online = (data.online == 1);
            thermostatInfo.status = data.status;
            thermostatInfo.itemType = DEVICE_TYPE_THERMOSTAT;

            // Field 0 is not read, so every position sits one above the same value in
            // parseThermostatInfo.
            String[] statuses = thermostatInfo.status.split(",");
            // Example: "x,1,22,24,0,0" has six fields and gives power on, current "22", target
            // "24", unit "0" and away false; the mode fields need more than nine fields.
            if (statuses.length > 5) {
                thermostatInfo.power = statuses[1].equals("1");
                thermostatInfo.currentTemperature = statuses[2];
                thermostatInfo.targetTemperature = statuses[3];
                thermostatInfo.unit = statuses[4];
                thermostatInfo.away = statuses[5].equals("1");

            }
            if (statuses.length > 9) {
                thermostatInfo.isProgram = statuses[6].equals("1");
                thermostatInfo.fanMode = statuses[7];
                thermostatInfo.runMode = statuses[8];
                thermostatInfo.systemMode = statuses[9];

            }

            // For deviceTypes 2 and 5, power is replaced by whether systemMode differs from "0".
            // This method sets systemMode only when there are more than nine fields.
            if (thermostatInfo.deviceType == 5) {
                thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
            }else if(thermostatInfo.deviceType == 2) {
                thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
            }


            // Extras by deviceType: 5 takes systemModeType from field 10 only at exactly eleven
            // fields; 6 and 9 take the range from fields 10 and 11; 8 and 10 take the same range
            // plus systemModeType from field 12 when it is present.
            if (thermostatInfo.deviceType == 5) {
                if (statuses.length == 11) {
                    thermostatInfo.systemModeType = statuses[10];
                }

            }else if(thermostatInfo.deviceType == 6){
                if (statuses.length > 11) {
                    thermostatInfo.minTemperature = statuses[10];
                    thermostatInfo.maxTemperature = statuses[11];
                }
            }else if(thermostatInfo.deviceType == 8){
                if (statuses.length > 11) {
                    thermostatInfo.minTemperature = statuses[10];
                    thermostatInfo.maxTemperature = statuses[11];
                    if (statuses.length > 12) {
                        thermostatInfo.systemModeType = statuses[12];
                    }

                }
            }else if (thermostatInfo.deviceType == 9) {
                if (statuses.length > 11) {
                    thermostatInfo.minTemperature = statuses[10];
                    thermostatInfo.maxTemperature = statuses[11];
                }
            }else if (thermostatInfo.deviceType == 10) {
                if (statuses.length > 11) {
                    thermostatInfo.minTemperature = statuses[10];
                    thermostatInfo.maxTemperature = statuses[11];
                    if (statuses.length > 12) {
                        thermostatInfo.systemModeType = statuses[12];
                    }
                }

            }
        }
        return thermostatInfo;
    }

    /**
     * Builds a ThermostatInfo from a slash-separated message whose fifth segment is the comma
     * status. Fields start at index 0, one lower than in buildThermostatInfo, and the device type
     * may be rewritten after parsing.
     */
    public static ThermostatInfo parseThermostatInfo(String msg, int deviceType) {

        String[] msgArray = msg.split("/");
        ThermostatInfo thermostatInfo = new ThermostatInfo();

        // The company id is fixed at 1038, online is true, and the title comes from a string
        // resource, which needs the context from ResourceUtil.
        thermostatInfo.companyId = 1038;
        thermostatInfo.deviceId = msgArray[1];
        thermostatInfo.deviceTitle = ResourceUtil.getString(R.string.direct_thermostat_title);
        thermostatInfo.deviceType = deviceType;
        thermostatInfo.online = true;
        thermostatInfo.status = msgArray[4];
        thermostatInfo.itemType = DEVICE_TYPE_THERMOSTAT;

        // Example: "1,22,24,0,1" gives power on, current "22", target "24", unit "0" and away
        // true. At five fields the mode fields are not read, and the type becomes 1 below.
        String[] statuses = thermostatInfo.status.split(",");
        if (statuses.length >= 5) {
            thermostatInfo.power = statuses[0].equals("1");
            thermostatInfo.currentTemperature = statuses[1];
            thermostatInfo.targetTemperature = statuses[2];
            thermostatInfo.unit = statuses[3];
            thermostatInfo.away = statuses[4].equals("1");

        }
        if (statuses.length >= 9) {
            thermostatInfo.isProgram = statuses[5].equals("1");
            thermostatInfo.fanMode = statuses[6];
            thermostatInfo.runMode = statuses[7];
            thermostatInfo.systemMode = statuses[8];
        }

        // Same rule as in buildThermostatInfo: for types 2 and 5, systemMode must have been read,
        // which needs at least nine fields.
        if (deviceType == 5) {
            thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
        }else if(deviceType == 2) {
            thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
        }

        // Extras sit one position lower than in buildThermostatInfo. Type 5 needs exactly ten
        // fields for systemModeType; 6 and 9 read the range from 9 and 10; 8 and 10 also read
        // systemModeType from 11. Other types read nothing more.
        switch (deviceType) {
            case 5:
                if (statuses.length == 10) {
                    thermostatInfo.systemModeType = statuses[9];
                }
                break;
            case 6:
                if (statuses.length > 10) {
                    thermostatInfo.minTemperature = statuses[9];
                    thermostatInfo.maxTemperature = statuses[10];
                }
                break;
            case 8:
                if (statuses.length > 10) {
                    thermostatInfo.minTemperature = statuses[9];
                    thermostatInfo.maxTemperature = statuses[10];
                    if (statuses.length > 11) {
                        thermostatInfo.systemModeType = statuses[11];
                    }
                }
                break;
            case 9:
                if (statuses.length > 10) {
                    thermostatInfo.minTemperature = statuses[9];
                    thermostatInfo.maxTemperature = statuses[10];
                }
                break;
            case 10:
                if (statuses.length > 10) {
                    thermostatInfo.minTemperature = statuses[9];
                    thermostatInfo.maxTemperature = statuses[10];
                    if (statuses.length > 11) {
                        thermostatInfo.systemModeType = statuses[11];
                    }
                }
                break;
        }

        // deviceType 10038 is reported as type 1. The switch above has already run, so no
        // deviceType-specific fields were read for it.
        if(thermostatInfo.deviceType == 10038){
            thermostatInfo.deviceType = 1;
        }
        // This runs last, so it overrides both the deviceType and the 10038 mapping. Fields were
        // still parsed by the original deviceType.
        if(thermostatInfo.status != null && thermostatInfo.status.split(",").length <= 6){// a status with six or fewer fields forces device type 1
            thermostatInfo.deviceType = 1;
        }


        return thermostatInfo;
    }

}
