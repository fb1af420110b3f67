/*
 * Arithmetic modulo a given number: add and multiply reduce their results, and zero is built from
 * this field and the one-element array {0}.
 */
package barcode;

import app.notifications.IncludedLayoutBinding;

/** Arithmetic modulo a prime (929 for PDF417 error correction). */
public final class ModulusField {
    public final int modulus;
    public final IncludedLayoutBinding zero;

    public ModulusField(int modulus) {
        this.modulus = modulus;
        this.zero = new IncludedLayoutBinding(this, new int[]{0});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int multiply(int a, int b) {
        // Multiplying as long keeps a*b from overflowing int before the remainder is taken.
        return (int) ((long) a * b % modulus);
    }
}
