package h5

/** The tutor turned their camera off in the live room. */
class TutorVideoDisabledEvent
