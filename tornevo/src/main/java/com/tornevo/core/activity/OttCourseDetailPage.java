package com.tornevo.core.activity;

/**
 * The OTT home's course page (started with the course as "coursemodel"). The first commit holds no
 * view of it beyond its YouTube channel link, which it shows as the membership screen does.
 */
public class OttCourseDetailPage extends YoutubeMembershipActivity {
}
