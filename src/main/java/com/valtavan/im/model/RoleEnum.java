/*
 * Declares ten role constants, from RECEIVE_PERSON to SALE_ENTRUST_PERSON, with no data or
 * behaviour.
 */
package com.valtavan.im.model;

public enum RoleEnum {
	RECEIVE_PERSON, KEY_PERSON, SURVEY_PERSON, MAINTAIN_PERSON, EXCLUSIVE_PERSON, SALE_RECEIVE_PERSON, RENT_RECEIVE_PERSON, SIGN_PERSON, RENT_ENTRUST_PERSON, SALE_ENTRUST_PERSON
}
