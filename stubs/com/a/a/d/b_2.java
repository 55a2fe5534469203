// Stand-in for OkGo 2.x's StringConvert (shrunk name; Sd = create): the body of a successful answer as a String.
package com.a.a.d;

import java.io.IOException;

import okhttp3.Response;

public class b_2 {

    public static b_2 Sd() {
        return new b_2();
    }

    public String convertResponse(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
