/*
 * Declares constant ValueSource identifiers, each made by branching a fixed suffix off one shared
 * root. Constant names are the suffix with its dots removed. For example, oid1311 comes from
 * 1.3.1.1.
 */
package unnamed;

/** Object identifiers under the 1.2.804.2.1.1.1 arc. */
public interface ObjectIdentifiers {
	/**
	 * Interface fields are implicitly public static final, so these are built once, in declaration
	 * order, when the interface is first initialised. The root must come first because every other
	 * constant branches from it.
	 */
	ValueSource rootOid = new ValueSource("1.2.804.2.1.1.1");
	
	ValueSource oid1311   = rootOid.branch("1.3.1.1");
	ValueSource oid131111 = rootOid.branch("1.3.1.1.1.1");

	ValueSource oid1221 = rootOid.branch("1.2.2.1");
	ValueSource oid1222 = rootOid.branch("1.2.2.2");
	ValueSource oid1223 = rootOid.branch("1.2.2.3");
	ValueSource oid1224 = rootOid.branch("1.2.2.4");
	ValueSource oid1225 = rootOid.branch("1.2.2.5");
	ValueSource oid1226 = rootOid.branch("1.2.2.6");
	
	ValueSource oid11311 = rootOid.branch("1.1.3.1.1");
	ValueSource oid11312 = rootOid.branch("1.1.3.1.2");
	ValueSource oid11313 = rootOid.branch("1.1.3.1.3");
	
	ValueSource oid11321 = rootOid.branch("1.1.3.2.1");
	ValueSource oid11322 = rootOid.branch("1.1.3.2.2");
	ValueSource oid11323 = rootOid.branch("1.1.3.2.3");
	
	ValueSource oid11331 = rootOid.branch("1.1.3.3.1");
	ValueSource oid11332 = rootOid.branch("1.1.3.3.2");
	ValueSource oid11333 = rootOid.branch("1.1.3.3.3");
	
	ValueSource oid11341 = rootOid.branch("1.1.3.4.1");
	ValueSource oid11342 = rootOid.branch("1.1.3.4.2");
	ValueSource oid11343 = rootOid.branch("1.1.3.4.3");
	
	ValueSource oid11351 = rootOid.branch("1.1.3.5.1");
	ValueSource oid11352 = rootOid.branch("1.1.3.5.2");
	ValueSource oid11353 = rootOid.branch("1.1.3.5.3");
	
	ValueSource oid11361 = rootOid.branch("1.1.3.6.1");
	ValueSource oid11362 = rootOid.branch("1.1.3.6.2");
	ValueSource oid11363 = rootOid.branch("1.1.3.6.3");
	
	ValueSource oid11371 = rootOid.branch("1.1.3.7.1");
	ValueSource oid11372 = rootOid.branch("1.1.3.7.2");
	ValueSource oid11373 = rootOid.branch("1.1.3.7.3");
	
	ValueSource oid11381 = rootOid.branch("1.1.3.8.1");
	ValueSource oid11382 = rootOid.branch("1.1.3.8.2");
	ValueSource oid11383 = rootOid.branch("1.1.3.8.3");
	
	ValueSource oid11391 = rootOid.branch("1.1.3.9.1");
	ValueSource oid11392 = rootOid.branch("1.1.3.9.2");
	ValueSource oid11393 = rootOid.branch("1.1.3.9.3");
	
	/**
	 * For the two-digit arc the name runs the digits together, so oid113101 is suffix 1.1.3.10.1
	 * and oid113103 is 1.1.3.10.3.
	 */
	ValueSource oid113101 = rootOid.branch("1.1.3.10.1");
	ValueSource oid113102 = rootOid.branch("1.1.3.10.2");
	ValueSource oid113103 = rootOid.branch("1.1.3.10.3");

}
