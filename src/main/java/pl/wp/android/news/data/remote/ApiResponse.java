/*
 * Holds a response body together with its HTTP status code.
 */
package pl.wp.android.news.data.remote;

public class ApiResponse<RESPONSE_TYPE> {
  private RESPONSE_TYPE body;
  private int code;
  public ApiResponse(RESPONSE_TYPE body, int code) {
    this.body = body;
    this.code = code;
  }

  public RESPONSE_TYPE getBody() {
    return body;
  }

  public boolean isSuccessful() {
    // Only 200 and 304 count as success. The -1 that fetchTvArticles sets on an exception does
    // not.
    return code == 200 | code == 304;
  }
}
