/*
 * Result type whose ReturnResult payload is a list of Brightspotn entries, each a serializable
 * point id paired with a description.
 */
package com.valtavan.port.model;

import com.valtavan.common.util.BeanUtil;
import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;
import java.util.List;

public class BrightspotnResult extends ReturnResult<List<BrightspotnResult.Brightspotn>> {

	/**
	 * Equality and hashing use pointId alone, so two entries with the same id but different
	 * descriptions are equal and collapse to one in a set.
	 */
	public static class Brightspotn implements Serializable  {
		
		private static final long serialVersionUID = -237942895587036778L;
		
		public String pointId;
		
		public String description;

		
		
		
		public Brightspotn() {
			super();
		}

		
		
		public Brightspotn(String pointId, String description) {
			super();
			this.pointId = pointId;
			this.description = description;
		}



		/**
		 * With result starting at 1, the hash is 31 plus the id's hash, or 31 when pointId is
		 * null, which keeps it consistent with equals.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((pointId == null) ? 0 : pointId.hashCode());
			return result;
		}

		/**
		 * An exact class match is required, so a subclass instance never equals a Brightspotn; two
		 * null ids compare equal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Brightspotn other = (Brightspotn) obj;
			if (pointId == null) {
				if (other.pointId != null)
					return false;
			} else if (!pointId.equals(other.pointId))
				return false;
			return true;
		}



		@Override
		public String toString() {
			return BeanUtil.getString(this);
		}
		
		
	}
}
