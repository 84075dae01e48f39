// Stand-in for the app's backend: the handler of one endpoint.
package standin.server;

public interface Endpoint {
    Reply handle(Call call);
}
