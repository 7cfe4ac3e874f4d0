package app.core.salesman.module.sign.model;

import java.io.Serializable;

/**
 * The questionnaire that a sign-in reason asks to be filled: its type and the type's name.
 */
public class QuestionInfo implements Serializable {
    public int quesType;
    public String quesTypeName;
}
