package attendance

/** A batch's attendance tab; the homes name it by its tag to open it from an attendance notification. */
class BatchAttendanceFragment {
    companion object {
        const val TAG = "BatchAttendanceFragment"
    }
}
