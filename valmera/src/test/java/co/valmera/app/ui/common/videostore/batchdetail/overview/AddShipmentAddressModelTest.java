/*
 * Round-trips an AddShipmentAddressModel through a Parcel and checks that equality, the null pin
 * code, the default flag and the mobile number survive.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address screens hand the address on in an intent: the parcel must keep an unset pin code apart from a missing one. */
@RunWith(RobolectricTestRunner.class)
public class AddShipmentAddressModelTest {

    /**
     * Writes the model as a Parcelable and rewinds to position 0 so reading starts at the written
     * data. It reads the model back with its own class loader and recycles the parcel.
     */
    private static AddShipmentAddressModel roundTrip(AddShipmentAddressModel in) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(in, 0);
        parcel.setDataPosition(0);
        AddShipmentAddressModel out = parcel.readParcelable(AddShipmentAddressModel.class.getClassLoader());
        parcel.recycle();
        return out;
    }

    @Test
    public void parcelKeepsEveryFieldAndANullPinCode() {
        // Two arguments are null, so equality also covers null fields, and the pin code must come
        // back null rather than as some value.
        AddShipmentAddressModel in = new AddShipmentAddressModel("Asha", "12 Lake Rd", null, "Near park",
                "Pune", "MH", null, "9800000000", 1);
        AddShipmentAddressModel out = roundTrip(in);
        // Compares through the model's equals; the getters below check single fields as well.
        assertEquals(in, out);
        assertNull(out.getPinCode());
        assertEquals(Integer.valueOf(1), out.isDefault());
        assertEquals("9800000000", out.getMobile());
    }
}
