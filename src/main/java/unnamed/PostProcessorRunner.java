/*
 * Runs a configured chain of post processors over a Result2 document. buildChain collects the
 * default processors plus each registered processor whose option is enabled, and a
 * DependencyResolver subclass orders them into stages wrapped in a ProcessorGroup. process walks
 * the stages in order. Processors flagged as document post processors transform the whole
 * document. The others visit nodes of the classes named in their option maps, using a node
 * classification that is built lazily and discarded after each document-level transform. The
 * static registrations map is shared by every runner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostProcessorRunner {
    /**
     * Maps each OptionKey to the processor that buildChain adds when that option is true in the
     * given OptionSet.
     */
    public static final HashMap registrations = new HashMap();
    public RunnerDefaults defaults = new RunnerDefaults();
    public final ProcessorGroup config;

    /**
     * One stage of processors, plus, for each BaseNode subclass, the union of the node-type sets
     * that the stage's processors request.
     */
    public static class ProcessorInfo {
        public final List processors;
        public final Map nodeMap;
        public final boolean hasNodes;

        public ProcessorInfo(List processors) {
            HashMap nodeTypes = new HashMap();
            boolean[] hasNodes = {false};
            for (Fetcher processor : (List<Fetcher>) processors) {
                Map map = processor.getOptions();
                // A processor must either transform the whole document or name node classes. One
                // that does neither is rejected.
                if ((map == null || map.isEmpty()) && !processor.isDocumentPostProcessor()) {
                    // always throws
                    Failures.fail("PostProcessorFactory ", processor, " is not document post processor and has empty node map, does nothing, should not be registered.");
                }
                if (map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Keys that are not BaseNode subclasses are left out of the stage's map.
                        if (!BaseNode.class.isAssignableFrom((Class)entry.getKey())) continue;
                        Set nodeSet = (Set)nodeTypes.get(entry.getKey());
                        if (nodeSet == null) {
                            nodeTypes.put((Class)entry.getKey(), nodeSet = new HashSet((Collection)entry.getValue()));
                        } else {
                            nodeSet.addAll((Collection)entry.getValue());
                        }
                        // hasNodes becomes true once any merged set is non-empty. A class whose
                        // sets are all empty leaves it unchanged.
                        if (nodeSet.isEmpty()) continue;
                        hasNodes[0] = true;
                    }
                }
            }
            this.processors = processors;
            this.nodeMap = nodeTypes;
            this.hasNodes = hasNodes[0];
        }
    }

    public static class ProcessorFactory
    extends DependencyResolver {
        public ProcessorFactory() {
        }

        @Override
        public Class getItemClass(Described item) {
            return this.processorClass((Fetcher)item);
        }

        @Override
        public DependencyMap prioritize(DependencyMap bis) {
            List bins = bis.entryList();
            Collections.sort(bins, new Comparator<Map.Entry>(){

                @Override
                public int compare(Map.Entry d0, Map.Entry d1) {
                    return (((DependencyEntry)d0.getValue()).isDependent ? 1 : 0) - (((DependencyEntry)d1.getValue()).isDependent ? 1 : 0);
                }
            });
            if (bis.keySet().mismatchesWith(bins).isEmpty()) {
                return bis;
            }
            DependencyMap reordered = new DependencyMap(bins.size());
            reordered.putEntries(bins);
            return reordered;
        }

        @Override
        public ProcessorGroup createGroup(List processors) {
            return new ProcessorGroup(processors);
        }

        @Override
        public ProcessorInfo createStage(List processors) {
            return new ProcessorInfo(processors);
        }

        public Class processorClass(Fetcher processor) {
            return processor.getClass();
        }
    }

    public static class ProcessorGroup
    extends StageList {
        /**
         * True when at least one stage has a non-empty node-type set. It is derived from hasNodes,
         * not from isDocumentPostProcessor.
         */
        public final boolean hasDocumentProcessors;

        public ProcessorGroup(List processors) {
            super(processors);
            boolean hasDocumentProcessors = false;
            for (ProcessorInfo info : (List<ProcessorInfo>) processors) {
                if (info.hasNodes) {
                    hasDocumentProcessors = true;
                    break;
                }
            }
            this.hasDocumentProcessors = hasDocumentProcessors;
        }
    }

    public PostProcessorRunner(ProcessorGroup config) {
        this.config = config;
    }

    public static ProcessorGroup buildChain(OptionSet options, List defaults) {
        ArrayList postprocessors = new ArrayList();
        postprocessors.addAll(defaults);
        // Registered processors are appended in HashMap iteration order, which is not defined. The
        // cast and unboxing require option.get to return a non-null Boolean.
        for (OptionKey option : (Set<OptionKey>) registrations.keySet()) {
            if (!((Boolean)option.get(options)).booleanValue()) continue;
            postprocessors.add((Fetcher)registrations.get(option));
        }
        return (ProcessorGroup)new ProcessorFactory().resolve(postprocessors);
    }

    public static Result2 applyIfEnabled(Result2 transaction, ProcessorGroup config) {
        // An empty group returns the input unchanged without creating a runner.
        if (!config.isEmpty()) {
            return new PostProcessorRunner(config).process(transaction);
        }
        return transaction;
    }

    public Result2 process(Result2 transaction) {
        ClassifiedNodes structure = null;
        for (ProcessorInfo processors : (List<ProcessorInfo>) this.config.getStages()) {
            for (Fetcher processor : (List<Fetcher>) processors.processors) {
                if (processor.isDocumentPostProcessor()) {
                    // load receives the current document, and the transformer it returns is
                    // applied to that same document.
                    transaction = processor.load(transaction).transform(transaction);
                    // the document changed, so the node classification must be rebuilt
                    structure = null;
                    continue;
                }
                // Built from the node map of the stage that first needs it. It is then reused by
                // every later node-level processor, in this stage or later ones, until a document
                // processor clears it.
                if (structure == null) {
                    structure = new NodeClassifier(processors.nodeMap).classify(transaction);
                }
                // Non-null here, because ProcessorInfo rejects any non-document processor whose
                // map is null or empty.
                Map options = processor.getOptions();
                ActionTransformer visitor = processor.load(transaction);
                BitSet nodeTypes = new BitSet();
                for (Set types : (Collection<Set>) options.values()) {
                    nodeTypes.or(structure.getTypeIndex().bitsOf(types));
                }
                Iterator iterator3 = structure.getNodes(BaseNode.class, options.keySet()).iterator();
                while (iterator3.hasNext()) {
                    BaseNode baseNode = (BaseNode)iterator3.next();
                    // Nodes without a parent are not visited.
                    if (baseNode.getParent() == null) continue;
                    // The lookup uses the node's exact class, so a node of a subclass of a key
                    // gets no type set and is visited unfiltered.
                    Set types = (Set)options.get(baseNode.getClass());
                    if (types != null) {
                        int index = structure.getNodeList().indexOf(baseNode);
                        if (index != -1) {
                            BitSet precomputed = (BitSet)structure.getNodeBits().get(index);
                            if (precomputed != null) {
                                BitSet intersection = structure.getTypeIndex().bitsOf(types);
                                intersection.and(precomputed);
                                // A node is skipped when its precomputed bits share any bit with
                                // the requested types. Requested bits {1, 3} against node bits {3}
                                // skip it; against {2} the node is visited. Nodes absent from the
                                // node list, or without precomputed bits, are visited.
                                if (!intersection.isEmpty()) continue;
                            }
                        }
                    }
                    visitor.processNode(structure, baseNode);
                }
            }
        }
        return transaction;
    }
}
