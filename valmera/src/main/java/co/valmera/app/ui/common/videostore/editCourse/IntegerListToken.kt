package co.valmera.app.ui.common.videostore.editCourse

import fq.a_2

/**
 * Type token that keeps the ArrayList<Int> element type for generic parsing.
 */
class IntegerListToken: a_2<ArrayList<Int>>()
