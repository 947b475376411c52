// Stand-in for the SmartFoxServer error description, which no registry serves; SfsErrorException
// only carries it.
package com.smartfoxserver.v2.exceptions;

/**
 * Empty here; the SmartFoxServer class holds an error code and its parameters.
 */
public class SFSErrorData {
}
