package attendance;

import java.util.ArrayList;

/** The links of a notice's attachments uploaded so far, in the order they went up. */
public class AttendanceIdList extends ArrayList<String> {
}
