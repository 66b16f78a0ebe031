/*
 * Names the two product types that a ProductMessage can carry.
 */
package messages;

public enum ProductType {
    INAPP,
    SUBS
}
