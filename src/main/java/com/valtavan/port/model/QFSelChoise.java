/*
 * Holds a set of filter choices: the constructor gives every field a fresh object, reset swaps in
 * a new QFAreaEnum for the area only, and resetAll just calls reset, so the three key-value
 * choices survive both.
 */
package com.valtavan.port.model;

import java.io.Serializable;

public class QFSelChoise implements Serializable
{
	private static final long serialVersionUID = 600869055281050416L;
	public QFSelChoise()
	{
		tkbRequest = new PKTEnumInfoResult.PKTKEYValue();		
		
		tkbFangXing = new PKTEnumInfoResult.PKTKEYValue();
		tkbOrigin = new PKTEnumInfoResult.PKTKEYValue();
		
		areaSel = new QFAreaEnum();		
	}
	
	public void reset()
	{		
		areaSel = new QFAreaEnum();
	}
	
	public void resetAll()
	{
		reset();
	}
	
	public PKTEnumInfoResult.PKTKEYValue tkbRequest;
	public PKTEnumInfoResult.PKTKEYValue tkbFangXing;
	public PKTEnumInfoResult.PKTKEYValue tkbOrigin;
	
	public QFAreaEnum areaSel;	
	
}
