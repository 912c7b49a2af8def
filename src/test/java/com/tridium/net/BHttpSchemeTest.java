/*
 * Checks that the http and https schemes parse an ord body into a host query, that normalizing a
 * host query drops the queries before it, and that resolving gives a BHttpObject whose uri joins
 * scheme and body.
 */
package com.tridium.net;

import static org.junit.Assert.*;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.naming.OrdTarget;

import org.junit.Test;

public class BHttpSchemeTest {

  @SuppressWarnings("unchecked")
  @Test public void parsesNormalizesAndResolves() {
    OrdQuery http = BHttpScheme.INSTANCE.parse("//host:8080/a?b=c");
    assertEquals("http", http.getScheme());
    assertEquals("//host:8080/a?b=c", http.getBody());
    assertTrue(http.isHost());
    assertFalse(http.isSession());
    assertEquals("http://host:8080/a?b=c", http.toString());

    OrdQuery https = BHttpsScheme.INSTANCE.parse("//host/x");
    assertEquals("https", https.getScheme());
    assertTrue(https.isHost());
    assertFalse(https.isSession());

    OrdQueryList list = new OrdQueryList();
    list.add(BHttpScheme.INSTANCE.parse("//other/"));
    list.add(BHttpScheme.INSTANCE.parse("//before/"));
    list.add(https);
    // Normalizing the host query at index 2 trims the two queries before it, so the list keeps
    // only that query.
    https.normalize(list, 2);
    assertEquals(1, list.size());
    assertSame(https, list.get(0));

    OrdTarget target = BHttpsScheme.INSTANCE.resolve(null, https);
    assertEquals("https://host/x", ((BHttpObject)target.get()).getUri());
    // Resolving against an earlier target still gives the query's own uri, not one built from that
    // target.
    target = BHttpScheme.INSTANCE.resolve(target, http);
    assertEquals("http://host:8080/a?b=c", ((BHttpObject)target.get()).getUri());
  }

}
