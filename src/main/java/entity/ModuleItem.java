/*
 * Pairs a module's name with its parameter list, both fixed at construction. The list is held as
 * given, not copied.
 */
package entity;

import java.util.List;

import bean.ParamItem;

/**
 * One factory-settings module (the gateway, or one of its thermostats) and its parameters.
 */
public class ModuleItem {

    /**
     * Public and set from outside; it is null unless assigned.
     */
    public String thermostatId;

    private String name;
    private List<ParamItem> params;

    public ModuleItem(String name, List<ParamItem> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public List<ParamItem> getParams() {
        return params;
    }
}
