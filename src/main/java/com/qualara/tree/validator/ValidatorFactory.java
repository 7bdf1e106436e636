package com.qualara.tree.validator;

import com.qualara.tree.validator.imp.Validator;

public abstract class ValidatorFactory {
	
	/**
	 * Create Validator object instance
	 * @param sInputFile input PMML file name
	 * @param treeModelIndex index for TreeModel
	 * @return Validator
	 */
	public static IValidator createValidator(String sInputFile, int treeModelIndex)
	{
		// Each call builds a new Validator; no instance is cached or shared.
		return new Validator(sInputFile, treeModelIndex);
	}
}
