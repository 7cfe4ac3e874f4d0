package app.core.salesman.module.sign.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filled questionnaire that the questionnaire page sends back: its answers as JSON
 * (questionInJson), which the sign-in submits as they are.
 */
public class QuestionModel {
    public String questionInJson;

    /** Takes the page's JSON; it must be a JSON object, or JSONException is thrown. */
    public void setModelByJson(String json) throws JSONException {
        new JSONObject(json);
        questionInJson = json;
    }
}
