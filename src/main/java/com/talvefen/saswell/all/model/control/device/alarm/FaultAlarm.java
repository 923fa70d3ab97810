/*
 * Value holder that pairs a numeric fault code with a Chinese description. The constructor goes
 * through setCode, so a new instance gets its message from the same table. Codes 1 to 28 are
 * mapped, covering pump water sensors, air temperature and humidity sensors, and compressor
 * pressure and protection faults.
 */
package com.talvefen.saswell.all.model.control.device.alarm;

import com.talvefen.saswell.all.connect.ConnectPresenter;

public class FaultAlarm extends ConnectPresenter {

    /**
     * Stays null when the instance is built with a code outside 1 to 28, since nothing else
     * assigns it.
     */
    public String message;
    public int code;

    public FaultAlarm(int code) {
        setCode(code);
    }

    // Unknown codes keep the previous message
    public void setCode(int code) {
        // The code is stored before the lookup, so it always reflects the last call even when the
        // message is left unchanged.
        this.code = code;
        switch (code) {
            // Codes 1 to 10 are supply and return water sensor faults of the primary pump and of
            // secondary pumps 2 to 5.
            case 1:
                message = "二次泵（泵5）供水传感器故障报警";
                break;
            case 2:
                message = "二次泵（泵5）回水传感器故障报警";
                break;
            case 3:
                message = "室外传感器报警";
                break;
            case 4:
                message = "一次泵供水传感器故障报警";
                break;
            case 5:
                message = "二次泵（泵2）供水传感器故障报警";
                break;
            case 6:
                message = "二次泵（泵2）回水传感器故障报警";
                break;
            case 7:
                message = "二次泵（泵3）供水传感器故障报警";
                break;
            case 8:
                message = "二次泵（泵3）回水传感器故障报警";
                break;
            case 9:
                message = "二次泵（泵4）供水传感器故障报警";
                break;
            case 10:
                message = "二次泵（泵4）回水传感器故障报警";
                break;
            // Codes 11 to 16 are temperature and humidity sensor faults for return, fresh and
            // supply air.
            case 11:
                message = "回风温度传感器故障";
                break;
            case 12:
                message = "回风湿度传感器故障";
                break;
            case 13:
                message = "新风温度传感器故障";
                break;
            case 14:
                message = "新风湿度传感器故障";
                break;
            case 15:
                message = "送风温度传感器故障";
                break;
            case 16:
                message = "送风湿度传感器故障";
                break;
            // Codes 17 to 28 cover compressor high and low pressure, pressure-difference and
            // water-level protections, refrigerant-circuit sensor faults and initial frost
            // protection.
            case 17:
                message = "压缩机高压故障";
                break;
            case 18:
                message = "压缩机低压故障";
                break;
            case 19:
                message = "压差1保护";
                break;
            case 20:
                message = "压差2保护";
                break;
            case 21:
                message = "水位开关保护";
                break;
            case 22:
                message = "管后温度传感器故障";
                break;
            case 23:
                message = "节流前温度传感器故障";
                break;
            case 24:
                message = "排气传感器故障";
                break;
            case 25:
                message = "吸气传感器故障";
                break;
            case 26:
                message = "高压传感器故障";
                break;
            case 27:
                message = "低压传感器故障";
                break;
            case 28:
                message = "初霜保护";
                break;
            // For example, setCode(3) followed by setCode(99) leaves code 99 paired with the
            // outdoor sensor message from code 3.
            default:
                break;

        }
    }
}
