/*
 * Holds a gateway receiver's online flag as the cloud reports it.
 */
package bean;

import java.io.Serializable;

/**
 * A receiver of a gateway, as the cloud lists it.
 */
public class ReceiverItem implements Serializable {
    public boolean online;
}
