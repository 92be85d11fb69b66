/*
 * Declares an empty class with no fields or methods.
 */
package eldato.net.mgnrega_app;

public class Download_data {
}
