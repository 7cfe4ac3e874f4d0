package framework.model;

import java.io.Serializable;

/**
 * Base of the data models that the server's answers are parsed into (the "data" part of a
 * response, see SalesmanBusinessHttpModule). Models are passed between screens in intents,
 * hence Serializable.
 */
public class ApiResponseData implements Serializable {
}
