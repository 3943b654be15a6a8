/*
 * Holds an optional Integer product id. Equality compares ids and treats two nulls as equal.
 * hashCode uses 0 for a null id before XOR with 1000003, so equal objects hash alike.
 */
package app.model;

public final class ProductData extends ProductBase {

    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    public final Integer getProductId() {

        return productId;

    }

    public final boolean equals(Object obj) {

        if (obj == this) {

            return true;

        } else if (obj instanceof ProductBase) {

            Integer num = this.productId;

            ProductData productData = (ProductData) ((ProductBase) obj);

            // A null id equals only another null id and never a non-null one.
            if (num == null) {

                if (productData.productId == null) {

                    return true;

                }

            } else {

                if (num.equals(productData.productId)) {

                    return true;

                }

            }

        }

        return false;
    }

    public final int hashCode() {
        Integer num = this.productId;
        // For example, id 5 gives 5 ^ 1000003 = 1000006, and a null id gives 1000003.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }

}
