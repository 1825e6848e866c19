/*
 * Converts the chainer's Chain and Service objects into the WebLicht CMD JAXB bindings, nesting
 * them as ServiceChains, then one ToolchainCMD per chain, then one ToolInChain per service. Each
 * level calls the next factory method, so a list of chains becomes the whole binding tree in one
 * call. A ToolInChain records the service PID and, as parameters, only those input features where
 * more than one value was possible.
 */
package de.prirelor.uni.sfs.clarind.chainer.data;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Chain;
import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Input;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.bindings.cmd.Description;
import eu.clarin.weblicht.bindings.cmd.StringBinding;
import eu.clarin.weblicht.bindings.cmd.chains.Parameter;
import eu.clarin.weblicht.bindings.cmd.chains.ServiceChains;
import eu.clarin.weblicht.bindings.cmd.chains.ToolInChain;
import eu.clarin.weblicht.bindings.cmd.chains.Toolchain;
import eu.clarin.weblicht.bindings.cmd.chains.ToolchainCMD;
import eu.clarin.weblicht.bindings.cmd.chains.WebServiceToolChain;

import java.util.ArrayList;
import java.util.List;

public class CMDFactory {

    private CMDFactory() {
    }

    public static ServiceChains newServiceChains(List<Chain> chains) {
        // The anonymous ArrayList's initializer fills the list during construction, so
        // ServiceChains receives it already holding one ToolchainCMD per chain, in the order of
        // the chain list.
        return new ServiceChains(new ArrayList<ToolchainCMD>(chains.size()) {
            {
                for (Chain chain : chains) {
                    add(newToolchainCMD(chain));
                }
            }
        });
    }

    public static ToolchainCMD newToolchainCMD(Chain chain) {
        List<ToolInChain> toolsInChain = new ArrayList<ToolInChain>(chain.size()) {
            {
                for (Service service : chain) {
                    add(newToolInChain(service));
                }
            }
        };
        return new ToolchainCMD(new WebServiceToolChain(
                new StringBinding(chain.getName()),
                new Description(chain.getDescription()),
                new Toolchain(toolsInChain)));
    }

    public static ToolInChain newToolInChain(Service service) {
        StringBinding pid = new StringBinding(service.getPid());
        List<Parameter> parameters = new ArrayList<Parameter>();
        
        Input input = service.getInput();
        
        // Whether a feature is written as a parameter is decided against the base service's input
        // when a base exists, otherwise against the service's own input.
        Input baseInput;
        if(service.getBase() != null) {
            baseInput = service.getBase().getInput();
        } else {
            baseInput = input;
        }
        
        for (IO.Feature feature : input) {
            // Example: a base offering two values for a feature, while this service's input holds
            // one chosen value, yields Parameter(feature, value). A feature with a single possible
            // value is left out. A null chosen value yields a parameter carrying only the feature
            // name.
            if(baseInput.getValueSet(feature).size() > 1) {
                Parameter parameter;
                IO.Feature.Value value = input.getValue(feature);
                if(value != null) {
                    parameter = new Parameter(feature.getName(), value.getName());
                } else {
                    parameter = new Parameter(feature.getName());
                }
                parameters.add(parameter);
            }
        }
            
        return new ToolInChain(pid, parameters);
    }
}
