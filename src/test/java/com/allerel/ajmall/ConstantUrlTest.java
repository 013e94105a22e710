package com.allerel.ajmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every endpoint is HOST_LINE + "/" + its name lower-cased without "URL_": the backend serves those paths. */
public class ConstantUrlTest {

    @Test
    public void everyEndpointIsItsNameUnderTheHost() throws Exception {
        int endpoints = 0;
        for (Field field : ConstantUrl.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !field.getName().startsWith("URL_")) {
                continue;
            }
            String path = field.getName().substring("URL_".length()).toLowerCase();
            assertEquals(field.getName(), ConstantUrl.HOST_LINE + "/" + path, field.get(null));
            endpoints++;
        }
        assertEquals(86, endpoints);
        assertTrue(ConstantUrl.HOST_LINE.startsWith("http"));
    }
}
