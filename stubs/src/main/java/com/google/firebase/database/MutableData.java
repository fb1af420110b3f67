package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's MutableData (not served): the value a transaction reads and replaces. */
public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.toClass(value, valueType);
    }

    public void setValue(Object value) {
        this.value = DatabaseReference.copy(ClassMapper.toPlain(value));
    }
}
