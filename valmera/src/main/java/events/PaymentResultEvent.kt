package events

/** A store payment ended (paid or cancelled): screens showing the course reload it. */
class PaymentResultEvent
