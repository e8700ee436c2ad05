/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package messenger.lite.messenger.pro.messenger.plus.social.calldorado;

public class CustomViewReceiver {}
