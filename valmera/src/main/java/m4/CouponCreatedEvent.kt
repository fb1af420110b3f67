package m4

/** Posted on the application's chat store when a coupon has been created; the refreshing web view tells its page. */
class CouponCreatedEvent
