/*
 * Empty class with no fields or methods.
 */
package pritaren.implementation;

public class CorporateAccount {
}
