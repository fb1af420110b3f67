package com.tornevo.core.model;

/**
 * Server model CourseTestSeriesDataModel: a test series as a course lists it (the series' own
 * fields, its subject among them), picked as the test series to open.
 */
public class CourseTestSeriesDataModel extends TestSeriesModel {
}
