package co.valmera.app.data.model.feedback

/** An answer option of a feedback question; the bottom sheet reads it, no field is read here. */
class Option
