/*
 * Plain holder for one owner preference question: its text, a value of any type, a type and
 * category given by both name and id, and a sort order. Fields are public and also have snake-case
 * accessors, so either path reads the same state.
 */
package com.galtara.walker.model;

public class OwnerPreferences {

    /**
     * Named codes for type_id; the class stores type_id as given without checking it against
     * these.
     */
    public final static int QUESTION_YES_NO = 1;

    public final static int QUESTION_TOGGLE = 3;

    public String text;
    public Object value;
    public Integer category_id;
    public String category_name;
    public String type_name;
    public Integer type_id;
    public Integer order;

    /**
     * Argument order differs from the field order: type_name comes before type_id and
     * category_name before category_id, so positional calls must follow this list.
     */
    public OwnerPreferences(String text, Object value, String type_name, Integer type_id, String category_name, Integer category_id, Integer order) {
        this.text = text;
        this.value = value;
        this.type_name = type_name;
        this.type_id = type_id;
        this.category_name = category_name;
        this.category_id = category_id;
        this.order = order;
    }

    /**
     * Leaves every field null, for code that fills the object through setters or reflection.
     */
    public OwnerPreferences() {

    }


    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Object-typed, so the caller must know from type_id or type_name what runtime type to cast
     * to.
     */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
