/*
 * A titled list of questions; each QuestionItem pairs a numeric questionId with its question text.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class Questionnaire extends ApiResponseData {

    public String title;
    public List<QuestionItem> questions;

    public static class QuestionItem extends ApiResponseData {
        public int questionId;
        public String question;
    }

}
