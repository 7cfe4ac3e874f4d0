package app.core.salesman.module.sign.model;

import java.io.Serializable;

/**
 * An action of a sign-in reason that asks for a photo: its id and its name (the photo slot's
 * title).
 */
public class TakePhotoModel implements Serializable {
    public int actionId;
    public String actionName;
}
