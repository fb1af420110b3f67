/*
 * Holds twenty-one string settings, each in a field named exactly like its key and read by a
 * getter of the same spelling. All values are text, so flags and positions must be parsed by
 * whoever reads them. The fields are public, so they may be assigned directly as well as read
 * through the getters.
 */
package com.tornevo.core.model;

/**
 * The "studyMaterial" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class StudyMaterial implements java.io.Serializable {
    /**
     * EBOOKS, NOTES, STORE, WEB_STORE and STUDY_MATERIAL_SYLLABUS each appear as a trio of base
     * key, _NAME and _POSITION. The three are read independently, so one may be set while the
     * others stay null.
     */
    public String EBOOKS_IN_STUDY_MATERIAL;
    public String EBOOKS_IN_STUDY_MATERIAL_NAME;
    /**
     * A _POSITION value is a String, so "10" sorts before "9" as text; compare numerically only
     * after parsing.
     */
    public String EBOOKS_IN_STUDY_MATERIAL_POSITION;
    /**
     * EXTRA_FIELDS_IN_BOOK_ORDER, the two GRID_LAYOUT keys, PDF_IN_STUDY_MATERIAL,
     * SHOW_EXPIRY_IN_STUDY_MATERIAL and STUDY_MATERIAL_SEARCH stand alone, with no _NAME or
     * _POSITION partner.
     */
    public String EXTRA_FIELDS_IN_BOOK_ORDER;
    public String GRID_LAYOUT_IN_EXTERNAL_BOOKS;
    public String GRID_LAYOUT_IN_STORE;
    public String NOTES_IN_STUDY_MATERIAL;
    public String NOTES_IN_STUDY_MATERIAL_NAME;
    public String NOTES_IN_STUDY_MATERIAL_POSITION;
    public String PDF_IN_STUDY_MATERIAL;
    public String SHOW_EXPIRY_IN_STUDY_MATERIAL;
    public String STORE_IN_STUDY_MATERIAL;
    public String STORE_IN_STUDY_MATERIAL_NAME;
    public String STORE_IN_STUDY_MATERIAL_POSITION;
    public String STUDY_MATERIAL_SEARCH;
    public String STUDY_MATERIAL_SYLLABUS;
    public String STUDY_MATERIAL_SYLLABUS_NAME;
    public String STUDY_MATERIAL_SYLLABUS_POSITION;
    public String WEB_STORE_IN_STUDY_MATERIAL;
    public String WEB_STORE_IN_STUDY_MATERIAL_NAME;
    public String WEB_STORE_IN_STUDY_MATERIAL_POSITION;

    /**
     * Leaves all twenty-one fields null until assigned.
     */
    public StudyMaterial() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 21 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public StudyMaterial(String... values) {
    }

    /**
     * Each getter returns its field unchanged, null when the key never arrived; none supplies a
     * default.
     */
    public String getEBOOKS_IN_STUDY_MATERIAL() {
        return EBOOKS_IN_STUDY_MATERIAL;
    }

    public String getEBOOKS_IN_STUDY_MATERIAL_NAME() {
        return EBOOKS_IN_STUDY_MATERIAL_NAME;
    }

    public String getEBOOKS_IN_STUDY_MATERIAL_POSITION() {
        return EBOOKS_IN_STUDY_MATERIAL_POSITION;
    }

    public String getEXTRA_FIELDS_IN_BOOK_ORDER() {
        return EXTRA_FIELDS_IN_BOOK_ORDER;
    }

    public String getGRID_LAYOUT_IN_EXTERNAL_BOOKS() {
        return GRID_LAYOUT_IN_EXTERNAL_BOOKS;
    }

    public String getGRID_LAYOUT_IN_STORE() {
        return GRID_LAYOUT_IN_STORE;
    }

    public String getNOTES_IN_STUDY_MATERIAL() {
        return NOTES_IN_STUDY_MATERIAL;
    }

    public String getNOTES_IN_STUDY_MATERIAL_NAME() {
        return NOTES_IN_STUDY_MATERIAL_NAME;
    }

    public String getNOTES_IN_STUDY_MATERIAL_POSITION() {
        return NOTES_IN_STUDY_MATERIAL_POSITION;
    }

    public String getPDF_IN_STUDY_MATERIAL() {
        return PDF_IN_STUDY_MATERIAL;
    }

    public String getSHOW_EXPIRY_IN_STUDY_MATERIAL() {
        return SHOW_EXPIRY_IN_STUDY_MATERIAL;
    }

    public String getSTORE_IN_STUDY_MATERIAL() {
        return STORE_IN_STUDY_MATERIAL;
    }

    public String getSTORE_IN_STUDY_MATERIAL_NAME() {
        return STORE_IN_STUDY_MATERIAL_NAME;
    }

    public String getSTORE_IN_STUDY_MATERIAL_POSITION() {
        return STORE_IN_STUDY_MATERIAL_POSITION;
    }

    public String getSTUDY_MATERIAL_SEARCH() {
        return STUDY_MATERIAL_SEARCH;
    }

    public String getSTUDY_MATERIAL_SYLLABUS() {
        return STUDY_MATERIAL_SYLLABUS;
    }

    public String getSTUDY_MATERIAL_SYLLABUS_NAME() {
        return STUDY_MATERIAL_SYLLABUS_NAME;
    }

    public String getSTUDY_MATERIAL_SYLLABUS_POSITION() {
        return STUDY_MATERIAL_SYLLABUS_POSITION;
    }

    public String getWEB_STORE_IN_STUDY_MATERIAL() {
        return WEB_STORE_IN_STUDY_MATERIAL;
    }

    public String getWEB_STORE_IN_STUDY_MATERIAL_NAME() {
        return WEB_STORE_IN_STUDY_MATERIAL_NAME;
    }

    public String getWEB_STORE_IN_STUDY_MATERIAL_POSITION() {
        return WEB_STORE_IN_STUDY_MATERIAL_POSITION;
    }
}
