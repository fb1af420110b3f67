/*
 * Holds a test's grade distribution as six doubles keyed "A" to "F" in JSON and turns it into
 * parallel lists: getGradeNames gives labels from GRADE_NAME, and getGradeValues gives the
 * matching numbers as floats. Both lists follow A-to-F order, the same order COLORS declares one
 * hex color per grade in. The Parcel constructor and writeToParcel carry the six values in that
 * same order.
 */
package co.valmera.app.data.model.tests.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestGrades implements Parcelable {

    /**
     * The six fields are public as well as having setters. Nothing here bounds the values or makes
     * them add up to any total.
     */
    @Expose
    @SerializedName("A")
    public double a;

    @Expose
    @SerializedName("B")
    public double b;

    @Expose
    @SerializedName("C")
    public double c;

    @Expose
    @SerializedName("D")
    public double d;

    @Expose
    @SerializedName("E")
    public double e;

    @Expose
    @SerializedName("F")
    public double f;


    /**
     * Builds a new list on each call in A-to-F order, so index i matches index i of getGradeValues
     * and COLORS.values()[i].
     */
    public static ArrayList<String> getGradeNames() {
        ArrayList<String> list = new ArrayList<>();
        list.add(GRADE_NAME.A.getValue());
        list.add(GRADE_NAME.B.getValue());
        list.add(GRADE_NAME.C.getValue());
        list.add(GRADE_NAME.D.getValue());
        list.add(GRADE_NAME.E.getValue());
        list.add(GRADE_NAME.F.getValue());
        return list;
    }

    /**
     * Casts each double to float. A value like 12.5 stays exact, but values needing more precision
     * are rounded. The argument must be non-null, since its getters are called directly.
     */
    public static ArrayList<Float> getGradeValues(TestGrades testGrade) {
        ArrayList<Float> list = new ArrayList<>();
        list.add((float) testGrade.getA());
        list.add((float) testGrade.getB());
        list.add((float) testGrade.getC());
        list.add((float) testGrade.getD());
        list.add((float) testGrade.getE());
        list.add((float) testGrade.getF());
        return list;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getC() {
        return c;
    }

    public double getD() {
        return d;
    }

    public double getE() {
        return e;
    }

    public double getF() {
        return f;
    }

    public void setA(double a) {
        this.a = a;
    }

    public void setB(double b) {
        this.b = b;
    }

    public void setC(double c) {
        this.c = c;
    }

    public void setD(double d) {
        this.d = d;
    }

    public void setE(double e) {
        this.e = e;
    }

    public void setF(double f) {
        this.f = f;
    }

    /**
     * Reads six doubles in the order writeToParcel writes them. Keeping A to F on both sides is
     * what keeps each grade in its own slot.
     */
    public TestGrades(Parcel in) {
        a = in.readDouble();
        b = in.readDouble();
        c = in.readDouble();
        d = in.readDouble();
        e = in.readDouble();
        f = in.readDouble();
    }

    public static final Creator<TestGrades> CREATOR = new Creator<TestGrades>() {
        @Override
        public TestGrades createFromParcel(Parcel in) {
            return new TestGrades(in);
        }

        @Override
        public TestGrades[] newArray(int size) {
            return new TestGrades[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(a);
        dest.writeDouble(b);
        dest.writeDouble(c);
        dest.writeDouble(d);
        dest.writeDouble(e);
        dest.writeDouble(f);
    }

    /**
     * Colors in "#RRGGBB" hex form, declared from A to F so that values() lines up index for index
     * with getGradeNames.
     */
    public enum COLORS {
        A("#00cb9f"),
        B("#007cff"),
        C("#ffbd00"),
        D("#00796B"),
        E("#ff7816"),
        F("#fc5463");

        private String value;

        COLORS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Display labels per grade. getGradeNames reads them in declared order.
     */
    public enum GRADE_NAME {
        A("Grade A"),
        B("Grade B"),
        C("Grade C"),
        D("Grade D"),
        E("Grade E"),
        F("Grade F");

        private String value;

        GRADE_NAME(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
