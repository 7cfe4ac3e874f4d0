package app.core.salesman.module.sign.model;

import java.io.Serializable;

/**
 * The photo of one of the visit's actions: the action's id and the uploaded photo's address, as
 * the sign-in submits them.
 */
public class ActionPhoto implements Serializable {
    public int actionId;
    public String url;
}
