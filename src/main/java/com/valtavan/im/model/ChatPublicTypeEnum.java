/*
 * Lists the kinds of public chat content: ad, picture with text, picture, text, audio and link.
 */
package com.valtavan.im.model;

public enum ChatPublicTypeEnum
{
    AD,PICTURE_TEXT,PICTURE,TEXT,AUDIO,LINK
}
