/*
 * Declares a validator that takes values per node id and emits PMML, reporting short status codes.
 */
package com.qualara.tree.validator;

public interface IValidator {
	short VALIDATOR_SUCCESS = 0;
	short VALIDATOR_UNKNOWN_ERROR = 1;
	
	short push(double dValue, int iNodeId); 
	short generatePMML(String sOutPath);
}
