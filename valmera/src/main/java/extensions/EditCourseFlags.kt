package extensions

/** A 0/1 flag that is set (1). */
fun Int?.isOne(): Boolean = this == 1

/** 1 for true, 0 for false: the flag form the course editor sends. */
fun Boolean.asInt(): Int = if (this) 1 else 0
