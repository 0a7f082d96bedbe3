/*
 * Names five text formats as plain constants with no data or behaviour.
 */
package textreader;

public enum TextFormat
{
	Lilac,
	TEI,
	Hybrid,
	BNC,
	TEIXML
} //TextFormat
