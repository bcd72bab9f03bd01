/*
 * Reads and writes stack counts as one JSON object mapping text keys to whole numbers, using
 * json-simple in both directions.
 */
package DravoVex.PlData;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

// The stacks as a JSON object of "world:x:y:z" to count.
public class JsonSimple {

    public static Map<String, Integer> Read(File file) {
        Map<String, Integer> stacks = new HashMap<String, Integer>();
        try (FileReader reader = new FileReader(file)) {
            ((Map<?, ?>) new JSONParser().parse(reader)).forEach((key, count) -> stacks.put((String) key, ((Number) count).intValue()));
        } catch (Exception e) {
            // A missing file, bad JSON or a value that is not a number is only printed; entries
            // read before it stay in the returned map.
            e.printStackTrace();
        }
        return stacks;
    }

    public static void Write(Map<String, Integer> stacks, File file) throws Exception {
        Files.writeString(file.toPath(), new JSONObject(stacks).toJSONString());
    }
}
