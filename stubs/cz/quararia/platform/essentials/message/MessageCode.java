// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.message;

/**
 * Code of a {@link Message}, implemented by enums whose constant names are the codes.
 */
public interface MessageCode {
}
