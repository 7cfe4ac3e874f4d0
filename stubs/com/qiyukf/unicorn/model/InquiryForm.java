// Stand-in of the customer-service SDK's inquiry form (not served on Maven Central): its id, title,
// tip and items; an item has an id, a question, a type (0-3, 9, 10 typed in, 4 one choice, 5 several
// choices, 6 a date and time), whether it is required and its options as JSON text.
package com.qiyukf.unicorn.model;

import java.util.ArrayList;
import java.util.List;

public class InquiryForm {
    private long id;
    private String title;
    private String tip;
    private List<Item> items = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private long id;
        private String question;
        private int type;
        private boolean required;
        private String options;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }
}
