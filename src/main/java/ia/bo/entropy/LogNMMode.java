/*
 * Chooses which segments supply N and M when computing log(N/M) word weights.
 */
package ia.bo.entropy;

public enum LogNMMode
	{
	COMPARISON, REFERENCE, UNION
	}
