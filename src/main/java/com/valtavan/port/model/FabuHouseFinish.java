/*
 * Empty class with no fields or methods; it carries meaning only as a type.
 */
package com.valtavan.port.model;

public class FabuHouseFinish {
	
}
