/*
 * A stateless value type: any two instances are equal, the hash is a fixed constant and the string
 * form is a fixed label.
 */
package app.image;

public final class ImageIdentifier {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageIdentifier)) {
            return false;
        }
        ((ImageIdentifier) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1699215053;
    }

    @Override
    public final String toString() {
        return "Image(id=ic_instagram)";
    }
}
