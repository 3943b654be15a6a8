/*
 * Immutable value holding a required payload, a priority mode and optional product data. equals
 * and hashCode combine all three fields, and toString prints them inside a fixed Event{…} layout.
 */
package app.model;

public final class SessionEncoder {

    public final Object payload;

    public final EncodingMode priority;

    public final ProductData productData;

    public SessionEncoder(Object obj, EncodingMode encodingMode, ProductData productData) {
        // Only the payload is checked here; priority and productData are stored as given.
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        this.priority = encodingMode;
        this.productData = productData;
    }

    public final boolean equals(Object obj) {

        if (obj == this) {

            return true;

        } else if (obj instanceof SessionEncoder) {

            SessionEncoder sessionEncoder = (SessionEncoder) obj;

            sessionEncoder.getClass();
            if (this.payload.equals(sessionEncoder.payload) && this.priority.equals(sessionEncoder.priority)) {

                ProductData productData = sessionEncoder.productData;
                ProductData productData2 = this.productData;

                // Two null product data values count as equal, and a null never equals a non-null
                // one.
                if (productData2 == null ? productData == null : productData2.equals(productData)) {

                    return true;

                }

            }

        }
        return false;
    }

    public final int hashCode() {
        // The seed 1000003 * 1000003 is computed in int arithmetic and wraps. Each field is XORed
        // in and then multiplied by 1000003, with a constant zero step between priority and
        // productData.
        int hashCode = (((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003) ^ 0;
        ProductData productData = this.productData;
        return (hashCode ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
    }

    public final String toString() {
        // code and eventContext are printed as literal null because the class has no such fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }

}
